// parse-server configuration (`parse-server ./config.js`). The app id and client key are the ones
// in the app's res/values/settings.xml. State (files, mails, logs) goes under PARSE_STATE_DIR.
const path = require('path');
const env = process.env;
const state = path.resolve(env.PARSE_STATE_DIR || process.cwd());
const port = Number(env.PARSE_PORT || 1337);
const url = `http://127.0.0.1:${port}/parse`;

module.exports = {
  appId: 'raichurgen-app-id',
  clientKey: 'raichurgen-client-key',
  masterKey: env.PARSE_MASTER_KEY || 'raichurgen-master-key',
  appName: 'Raichur Gen',
  databaseURI: `postgres://parse:parsepw@127.0.0.1:${env.PGPORT || 54320}/parse`,
  host: '127.0.0.1',
  port,
  mountPath: '/parse',
  serverURL: url,
  publicServerURL: url,
  filesAdapter: { module: '@parse/fs-files-adapter', options: { filesSubDirectory: 'data' } },
  fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
  // password reset mail goes to the local mail adapter, which writes each mail to a file
  emailAdapter: {
    module: path.join(__dirname, '..', 'stubs', 'file-mail-adapter.js'),
    options: { dir: path.join(state, 'mails') },
  },
  passwordPolicy: { resetPasswordSuccessOnInvalidEmail: false },
  // the app's classes (Sell, Events, ...) are created by the app itself
  allowClientClassCreation: true,
  // the Users section lists every user's email: users are readable, and no field is hidden (owner
  // exemption off, else the default protection of email is merged back in)
  enforcePrivateUsers: false,
  protectedFields: { _User: { '*': [] } },
  protectedFieldsOwnerExempt: false,
  logsFolder: path.join(state, 'logs'),
};
